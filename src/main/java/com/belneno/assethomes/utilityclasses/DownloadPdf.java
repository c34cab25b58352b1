package com.belneno.assethomes.utilityclasses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a project's brochure with the given dialog showing progress, saves it as
 * projectName.pdf in the app's files and opens it in a PDF viewer. Cancelling the task stops the
 * download.
 */
public class DownloadPdf extends AsyncTask<String, Integer, String> {
	// the FileProvider of the manifest that lends the saved brochure to the viewer
	private static final String AUTHORITY = "com.belneno.assethomes.fileprovider";
	private final Context context;
	private final ProgressDialog progressDialog;
	private final File file;

	public DownloadPdf(Context context, ProgressDialog progressDialog, String projectName) {
		this.context = context;
		this.progressDialog = progressDialog;
		file = new File(context.getFilesDir(), projectName + ".pdf");
	}

	@Override
	protected void onPreExecute() {
		progressDialog.show();
	}

	// returns null when the file is saved, otherwise what went wrong
	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					return "Server returned HTTP " + connection.getResponseCode();
				}
				int length = connection.getContentLength();
				InputStream in = connection.getInputStream();
				OutputStream out = new FileOutputStream(file);
				try {
					byte[] buffer = new byte[4096];
					long total = 0;
					for (int count; (count = in.read(buffer)) != -1 && !isCancelled();) {
						out.write(buffer, 0, count);
						total += count;
						if (length > 0) {
							publishProgress((int) (total * 100 / length));
						}
					}
				} finally {
					out.close();
				}
			} finally {
				connection.disconnect();
			}
			return null;
		} catch (Exception e) {
			return e.toString();
		}
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		progressDialog.setIndeterminate(false);
		progressDialog.setMax(100);
		progressDialog.setProgress(progress[0]);
	}

	@Override
	protected void onPostExecute(String error) {
		progressDialog.dismiss();
		if (error != null) {
			Toast.makeText(context, "Download error: " + error, Toast.LENGTH_LONG).show();
			return;
		}
		Intent view = new Intent(Intent.ACTION_VIEW);
		view.setDataAndType(FileProvider.getUriForFile(context, AUTHORITY, file), "application/pdf");
		view.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(view);
	}
}
