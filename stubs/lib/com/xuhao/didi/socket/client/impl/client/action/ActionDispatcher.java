// Stand-in for OkSocket (com.xuhao.didi): the callback event handed to the options' thread token.
package com.xuhao.didi.socket.client.impl.client.action;

public class ActionDispatcher {

    public static class ActionRunnable implements Runnable {
        private final Runnable action;

        public ActionRunnable(Runnable action) {
            this.action = action;
        }

        @Override
        public void run() {
            action.run();
        }
    }
}
