// Stand-in for the zBar QR scanner library (cn.bertsir.zbar): what a scan read.
package cn.bertsir.zbar;

public class Qr {

    public static class ScanResult {
        public String content;

        public ScanResult(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
