// Stand-in for the barcode reader library's decode result (not served by any registry):
// holds the decoded text, written from the app's callers.
package me.majiajie.barcodereader.decode;

public class DecodeResult {

    private final String text;

    public DecodeResult(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
