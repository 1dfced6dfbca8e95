// Stand-in for OkSocket (com.xuhao.didi): a TCP client connection. Frames read from the peer are a
// 4-byte big-endian body length and the body, as the app's senders (oksocket/data) write them.
package com.xuhao.didi.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.socket.client.impl.client.action.ActionDispatcher;
import com.xuhao.didi.socket.client.sdk.OkSocket;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SocketConnection implements IConnectionManager {
    private final ConnectionInfo info;
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkSocketOptions options = new OkSocketOptions.Builder().build();
    private volatile Socket socket;
    private volatile boolean connecting;
    private ExecutorService writer;

    public SocketConnection(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public synchronized void connect() {
        if (connecting || socket != null) {
            return;
        }
        connecting = true;
        new Thread(this::connectAndRead, "OkSocket " + info).start();
    }

    @Override
    public boolean isConnect() {
        return socket != null;
    }

    @Override
    public void disconnect() {
        Socket s = socket;
        if (s != null) {
            lost(s, null);
        }
    }

    @Override
    public void send(ISendable sendable) {
        Socket s = socket;
        if (s == null) {
            return;
        }
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
                dispatch(receiver -> receiver.onSocketWriteResponse(info, SocketActionAdapter.ACTION_WRITE_COMPLETE, sendable));
            } catch (IOException e) {
                lost(s, e);
            }
        });
    }

    @Override
    public void registerReceiver(SocketActionAdapter receiver) {
        receivers.add(receiver);
    }

    @Override
    public void unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
    }

    /**
     * Connects once. OkSocket's default reconnection manager tries again after a failed connect or
     * an error disconnection; nothing here does.
     */
    private void connectAndRead() {
        Socket s = new Socket();
        try {
            s.connect(OkSocket.addressOf(info), options.getConnectTimeoutSecond() * 1000);
        } catch (IOException e) {
            connecting = false;
            try {
                s.close();
            } catch (IOException ignored) {
            }
            dispatch(receiver -> receiver.onSocketConnectionFailed(info, SocketActionAdapter.ACTION_CONNECTION_FAILED, e));
            return;
        }
        writer = Executors.newSingleThreadExecutor();
        socket = s;
        connecting = false;
        dispatch(receiver -> receiver.onSocketConnectionSuccess(info, SocketActionAdapter.ACTION_CONNECTION_SUCCESS));
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            // The frame format is fixed here. OkSocket reads through the options' reader protocol,
            // whose default is this 4-byte big-endian length.
            while (true) {
                byte[] head = new byte[4];
                in.readFully(head);
                byte[] body = new byte[ByteBuffer.wrap(head).getInt()];
                in.readFully(body);
                OriginalData data = new OriginalData(head, body);
                dispatch(receiver -> receiver.onSocketReadResponse(info, SocketActionAdapter.ACTION_READ_COMPLETE, data));
            }
        } catch (IOException e) {
            lost(s, e);
        }
    }

    /**
     * disconnect() (e null), the peer or a broken line closes the socket; only the first of them is
     * reported.
     */
    private void lost(Socket s, IOException e) {
        if (close(s)) {
            dispatch(receiver -> receiver.onSocketDisconnection(info, SocketActionAdapter.ACTION_DISCONNECTION, e));
        }
    }

    private synchronized boolean close(Socket s) {
        if (socket != s) {
            return false;
        }
        socket = null;
        writer.shutdown();
        try {
            s.close();
        } catch (IOException ignored) {
        }
        return true;
    }

    private interface Event {
        void sendTo(SocketActionAdapter receiver);
    }

    private void dispatch(Event event) {
        Runnable action = () -> {
            for (SocketActionAdapter receiver : receivers) {
                event.sendTo(receiver);
            }
        };
        OkSocketOptions.ThreadModeToken token = options.getCallbackThreadModeToken();
        if (token != null) {
            token.handleCallbackEvent(new ActionDispatcher.ActionRunnable(action));
        } else {
            mainHandler.post(action);
        }
    }
}
