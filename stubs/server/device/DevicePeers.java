// Stand-in for the devices being added: a Wi-Fi device in hotspot mode (the TCP peer the app dials)
// and a BLE device (reads what the app wrote to its BlePeer); both report the app's random code to the cloud stand-in.
package device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.clj.fastble.BlePeer;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import cloud.CloudServer;
import cloud.DeviceConfigData;

/**
 * Devices being set up: they take the home Wi-Fi and the app's random code and report that code
 * to the cloud stand-in, as the real devices do once they are online.
 */
public class DevicePeers {
    public static final String BLE_SERVICE = "0000fee7-0000-1000-8000-00805f9b34fb";
    public static final String BLE_WRITE = "0000fed5-0000-1000-8000-00805f9b34fb";

    /**
     * A device in hotspot mode: the TCP peer the app dials at 10.10.100.254:8899, here on
     * 127.0.0.1 (the OkSocket stand-in's redirect property points there). It reads one frame
     * (4-byte big-endian length, JSON ssid/pwd/code/c), answers with a frame and reports the code.
     */
    public static class ApDevice implements Closeable {
        private static final String ROUTE = "oksocket.route.10.10.100.254:8899";
        private final ServerSocket serverSocket;
        public volatile JSONObject received;

        public ApDevice(CloudServer server, String code) throws IOException {
            this(server, code, 1);
        }

        /**
         * A device that answers the frame replies times; with a null code it never reports.
         */
        public ApDevice(CloudServer server, String code, int replies) throws IOException {
            serverSocket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
            System.setProperty(ROUTE, "127.0.0.1:" + serverSocket.getLocalPort());
            new Thread(() -> serve(server, code, replies), "AP device " + code).start();
        }

        private void serve(CloudServer server, String code, int replies) {
            try (Socket socket = serverSocket.accept()) {
                DataInputStream in = new DataInputStream(socket.getInputStream());
                byte[] body = new byte[in.readInt()];
                in.readFully(body);
                received = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                byte[] reply = "{\"result\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
                DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                for (int i = 0; i < replies; i++) {
                    out.writeInt(reply.length);
                    out.write(reply);
                }
                out.flush();
                report(server, code, received.getString("code"));
                in.read();
            } catch (IOException ignored) {
                // closed
            }
        }

        @Override
        public void close() throws IOException {
            System.clearProperty(ROUTE);
            serverSocket.close();
        }
    }

    /**
     * The BLE device reads what the app wrote to it (4-byte little-endian length, JSON) and reports
     * the code; null while nothing is written.
     */
    public static JSONObject bleDeviceReports(CloudServer server, BlePeer peer, String code) {
        List<byte[]> written = peer.getWritten(BLE_SERVICE, BLE_WRITE);
        if (written.isEmpty()) {
            return null;
        }
        ByteBuffer frame = ByteBuffer.wrap(written.get(written.size() - 1)).order(ByteOrder.LITTLE_ENDIAN);
        byte[] body = new byte[frame.getInt()];
        frame.get(body);
        JSONObject received = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
        report(server, code, received.getString("code"));
        return received;
    }

    private static void report(CloudServer server, String code, String randomCode) {
        synchronized (server.state) {
            server.state.part(DeviceConfigData.class).report(code, randomCode);
        }
    }
}
