/*
 * Stand-in for the material-dialogs library's MaterialDialog (no served version has this API):
 * the members the app calls, shown as a platform AlertDialog. The positive button only closes the
 * dialog; the negative one hands on to ButtonCallback.onNegative.
 */
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog {

	public abstract static class ButtonCallback {
		public void onNegative(MaterialDialog dialog) {
		}
	}

	public static class Builder {
		private final AlertDialog.Builder builder;
		private ButtonCallback callback;

		public Builder(Context context) {
			builder = new AlertDialog.Builder(context);
		}

		public Builder title(CharSequence title) {
			builder.setTitle(title);
			return this;
		}

		public Builder content(CharSequence content) {
			builder.setMessage(content);
			return this;
		}

		public Builder positiveText(CharSequence text) {
			builder.setPositiveButton(text, null);
			return this;
		}

		public Builder negativeText(CharSequence text) {
			builder.setNegativeButton(text, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (callback != null) {
						callback.onNegative(new MaterialDialog());
					}
				}
			});
			return this;
		}

		public Builder callback(ButtonCallback callback) {
			this.callback = callback;
			return this;
		}

		public MaterialDialog show() {
			builder.show();
			return new MaterialDialog();
		}
	}
}
