package android.print;

import android.app.Activity;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.webkit.WebView;

import java.io.File;
import java.io.IOException;

/**
 * Writes a WebView's content to a PDF file. It lives in android.print because the layout and write
 * result callbacks of PrintDocumentAdapter can only be subclassed from this package.
 */
public class PdfView {

    public interface Callback {
        void success(String path);

        void failure();
    }

    /**
     * Lays out the WebView's print document on A4 and writes all of its pages into file. The
     * callback gets the file's absolute path on success, or failure() if the WebView offers no
     * print document (as under Robolectric), or if layout, opening the file or writing fails.
     */
    public void createWebPdfJob(Activity activity, WebView webView, File file, String fileName, Callback callback) {
        PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 600, 600))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        PrintDocumentAdapter documentAdapter = webView.createPrintDocumentAdapter(fileName);
        if (documentAdapter == null) {
            callback.failure();
            return;
        }
        documentAdapter.onLayout(null, attributes, null, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                ParcelFileDescriptor descriptor;
                try {
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    callback.failure();
                    return;
                }
                documentAdapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, new CancellationSignal(), new PrintDocumentAdapter.WriteResultCallback() {
                    @Override
                    public void onWriteFinished(PageRange[] pages) {
                        close(descriptor);
                        callback.success(file.getAbsolutePath());
                    }

                    @Override
                    public void onWriteFailed(CharSequence error) {
                        close(descriptor);
                        callback.failure();
                    }
                });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.failure();
            }
        }, null);
    }

    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException ignored) {
        }
    }
}
