/*
 * Bundles shared UI and networking helpers behind one lazily created instance: building string GET
 * and POST requests for the application's request queue, turning Volley errors into a toast, and
 * showing or hiding two cached full-height loading dialogs plus a one-off tip dialog. Each loading
 * dialog is built on its first show call and kept in a field; the matching close dismisses it and
 * clears the field, so the next show builds a fresh one with the new context and text.
 * baseHandleMessage drives these from handler messages, where what 1 opens the light dialog and -1
 * closes it. The show paths cast the context, so callers must pass a BaseActivity or
 * ExpandableListActivity.
 */
package com.torvodor.yoop.zdbvender.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.torvodor.yoop.zdbvender.R;
import com.torvodor.yoop.zdbvender.TempletApplication;
import com.torvodor.yoop.zdbvender.base.BaseActivity;
import com.torvodor.yoop.zdbvender.common.dialog.BaseDialog;
import com.torvodor.yoop.zdbvender.common.dialog.DialogParam;
import com.torvodor.yoop.zdbvender.common.dialog.TempletProgressDialog;
import com.torvodor.yoop.zdbvender.common.toast.ToastShow;

import framework.utils.volley.AuthFailureError;
import framework.utils.volley.NetworkError;
import framework.utils.volley.NetworkResponse;
import framework.utils.volley.NoConnectionError;
import framework.utils.volley.ParseError;
import framework.utils.volley.RequestQueue;
import framework.utils.volley.Response;
import framework.utils.volley.ServerError;
import framework.utils.volley.TimeoutError;
import framework.utils.volley.VolleyError;
import framework.utils.volley.toolbox.StringPostRequest;
import framework.utils.volley.toolbox.StringRequest;

import java.io.PrintWriter;
import java.io.StringWriter;

/*
 * Encode:utf-8;
 * Desc: Base class
 */
public class Base {
	public String TAG = "Base";

	public BaseDialog baseDialog;
	public AlertDialog.Builder alertDialog;


	public static Base base = null;

	/**
	 * Lazily created on first call; because the static field is public, callers can also read or
	 * replace the instance directly, bypassing this method.
	 */
	public static Base getInstance() {
		if (base == null) {
			base = new Base();
		}
		return base;
	}

	/**
	 * Cached light loading dialog; non-null from its first show until closeProgressDialog
	 * dismisses a showing instance. The black field below follows the same rule with
	 * closeProgressDialogBlack.
	 */
	public TempletProgressDialog _progressDialog = null;
	public TempletProgressDialog _progressDialog_black = null;
	protected boolean _isSetListener = false;
	protected boolean _isSetWaitingHandler = false;

	/**
	 * Init the head bar ;
	 * 
	 * @param activity
	 * @param title_id
	 * @param isHideReturn
	 *            : 是否隐藏返回键 true:隐藏 ;false : show return key
	 * @param isHideHome
	 *            : 是否隐藏home键 true:隐藏 ;false : show home key
	 */
	public void initHeadView(Activity activity, int title_id,
			boolean isHideReturn, boolean isHideHome) {
		if (activity == null) {
			Log.d(TAG, "initHeadView (activity==null):" + (activity == null));
			return;
		}
		// getString throws Resources.NotFoundException for an id that is not a string resource, so
		// a bad title_id fails here rather than reaching the null check.
		String stitle = activity.getResources().getString(title_id);
		if (stitle == null) {
			Log.d(TAG, "initHeadView (stitle==null):" + (stitle == null));
			return;
		}

	}

	/************************* Network Request start ******************************/
	public RequestQueue getRequestQueue() {
		// Returns the queue held by the application object and shared by all callers; the request
		// builders below only construct requests, so callers add them to this queue themselves.
		RequestQueue rq = TempletApplication.APPLICATION
				.getRequestQueue();
		return rq;
	}

	public StringRequest getStringGetRequest(String url,
			Response.Listener<String> listener,
			Response.ErrorListener errorlistener) {

		return new StringRequest(url, listener, errorlistener);
	}

	public StringRequest getStringPostRequest(String url, String params,
			Response.Listener<String> listener,
			Response.ErrorListener errorlistener) {
		Log.d(TAG, "url:" + url + " \n: params :" + params);

		StringPostRequest sr = new StringPostRequest(url, params, listener,
				errorlistener);
		return sr;
	}

	public void onErrorResponse(String tag, VolleyError error) {
		String message = null;
		// Checks run top to bottom and the first matching Volley error type picks the message; any
		// other type falls through to error.getMessage(), which can be null.
		if (error instanceof ServerError) {
			message = "服务器异常！";
		} else if (error instanceof ParseError) {
			message = "服务器解析错误！";
		} else if (error instanceof NetworkError) {
			message = "网络连接失败！";
		} else if (error instanceof NoConnectionError) {
			message = "没有网络！";
		} else if (error instanceof AuthFailureError) {
			message = "没有网络访问权限！";
		} else if (error instanceof TimeoutError) {
			message = "网络超时！";
		} else {
			message = error.getMessage();
		}
		// Shows the chosen message as a toast on the application context with a duration of 1000,
		// then logs it under the caller's tag.
		ToastShow.showToast(TempletApplication.getInstance(), message, 1000);
		Log.d(tag, message);
		NetworkResponse netrp = error.networkResponse;
		if (netrp != null) {
			int statusCode = netrp.statusCode;
			String server_msg = new String(netrp.data);
		}
	}

	/************************* Network Request end ***************************/

	/**
	 * Show the progress dialog .Stop to show when closeProgressDialog .
	 * 
	 * @param _context
	 *            the context,such as:
	 *            BaseList,BaseTabActivity ,ExpandableListActivity;
	 */
	public void showProgressDialog(Context _context) {
		// Casts before checking, so a non-Activity context throws ClassCastException; a null
		// context passes the cast and is skipped by the null check.
		Activity a = (Activity)_context;
		if ( a != null  && !a.isFinishing() )
			showProgressDialog(_context, null, -1);
	}

	public void showProgressDialog(Context _context, String loadtxt) {
		showProgressDialog(_context, loadtxt, -1);
	}

	public void showProgressDialog(Context _context, String loadtxt,
														int load_lyt_id) {
		if (_context==null){
			Log.d(TAG, "showProgressDialog context is null");
			return;
		}
		
		// Text and layout are applied only when the dialog is built; while an earlier dialog is
		// still cached, a new loadtxt or load_lyt_id is ignored. For example, showing with "A" and
		// then with "B" before closing still displays "A".
		if (_progressDialog == null) {
			// -1 selects the default layout, which must contain a TextView with id load_info_text
			// or the setText below throws.
			if (load_lyt_id == -1)
				load_lyt_id = R.layout.dlg_mangocity_loading2;

			_progressDialog = new TempletProgressDialog(_context,
					load_lyt_id, R.style.FullHeightDialog);

			TextView loadingTxt  =  (TextView)_progressDialog
					.findViewById(R.id.load_info_text);
			loadingTxt.setText((loadtxt == null ? "请稍后..." : loadtxt));
			// Not cancelable, so the back key does not dismiss it and it stays up until
			// closeProgressDialog runs.
			_progressDialog.setCancelable(false);
			_progressDialog
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							closeProgressDialog();
						}
					});
			Log.d(TAG, "showProgressDialog new");
		}

		if (_progressDialog != null) {
			// Show is skipped only when the activity is finishing; a context that is neither an
			// ExpandableListActivity nor a BaseActivity fails the cast in the else branch.
			if (_context instanceof ExpandableListActivity) {
				if (_context != null
						&& !((ExpandableListActivity) _context).isFinishing())
					_progressDialog.show();
			} else
			{
				if (_context != null
						&& !((BaseActivity) _context).isFinishing()	)
					_progressDialog.show();
				}
		}
	}

	public void showProgressDialogBlack(Context _context, String loadtxt) {
		
		// Always -1, so the black dialog always uses the loading1 layout.
		int load_lyt_id = -1;
		
		if (_context == null) {
			Log.d(TAG, "showProgressDialog context is null");
			return;
		}

		if (_progressDialog_black == null) {

			if (load_lyt_id == -1)
				load_lyt_id = R.layout.dlg_mangocity_loading1;

			_progressDialog_black = new TempletProgressDialog(_context,
					load_lyt_id, R.style.FullHeightDialog);

			TextView loadingTxt   =  (TextView)_progressDialog_black
						.findViewById(R.id.load_info_text);
			// The text view is forced visible here before its text is set.
			loadingTxt.setVisibility(View.VISIBLE);
			loadingTxt.setText((loadtxt == null ? "请稍后..." : loadtxt));
			_progressDialog_black.setCancelable(false);
			_progressDialog_black
					.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface dialog) {
							closeProgressDialog();
						}
					});
			Log.d(TAG, "showProgressDialog new");
		}

		if (_progressDialog_black != null) {
			if (_context instanceof ExpandableListActivity) {
				if (_context != null
						&& !((ExpandableListActivity) _context).isFinishing())
					_progressDialog_black.show();
			} else
			{
				if (_context != null
						&& !((BaseActivity) _context).isFinishing())
					_progressDialog_black.show();
				}
		}
	}

	public void closeProgressDialog() {
		try {
			// Does nothing when the dialog is cached but not showing, so that instance stays
			// cached and is reused by the next show call.
			if (_progressDialog != null && _progressDialog.isShowing()) {
				TempletProgressDialog dlg = _progressDialog;
				// The field is cleared before dismiss, so even if dismiss throws and the exception
				// is only logged, the next show call builds a new dialog.
				_progressDialog = null;
				dlg.dismiss();
				Log.d(TAG, "showProgressDialog close");
			}
		} catch (Exception e) {
			final StringWriter swriter = new StringWriter();
			e.printStackTrace(new PrintWriter(swriter));
			Log.d(TAG, swriter.toString());
		}
	}

	public void closeProgressDialogBlack() {
		try {
			if (_progressDialog_black != null
					&& _progressDialog_black.isShowing()) {
				// Here dismiss runs before the field is cleared, so if it throws, the old instance
				// stays cached.
				_progressDialog_black.dismiss();
				_progressDialog_black = null;
				Log.d(TAG, "showProgressDialog close");
			}
		} catch (Exception e) {
			final StringWriter swriter = new StringWriter();
			e.printStackTrace(new PrintWriter(swriter));
			Log.d(TAG, swriter.toString());
		}
	}

	/**
	 * Builds a new centered dialog on every call, with a fixed title and the tip as its content; a
	 * null context shows nothing.
	 */
	public void showBaseDialog(Context context, String tip) {
		DialogParam dlgparam = new DialogParam();
		dlgparam.direction = DialogParam.DIRECTION_MIDDLE;
		dlgparam.title = "温馨提示";
		dlgparam.portions = DialogParam.PORTIONS_HALF_MORE;
		dlgparam.txt_content = tip;
		if (context != null) {
			BaseDialog basedlg = new BaseDialog(context,
					R.style.DialogFilter, true, dlgparam);
			if (basedlg != null)
				basedlg.show();
		}
	}


	public void baseHandleMessage(Context context, Message msg) {
		// The cast requires a BaseActivity context; if the activity is finishing or the message is
		// null, the message is dropped.
		if (context == null || ((BaseActivity) context).isFinishing() || msg == null) {
			Log.d(TAG, "(context==null):" + (context == null)
					+ " (msg==null):" + (msg == null));
			return;
		}
		if (msg.what==1) {
			String swaiting;
			int waitingResId = msg.arg1;
			// arg1 carries a string resource id; 0, the Message default, or -1 falls back to the
			// waitingLinkServer text, so a message with what 1 and no arg1 shows that default.
			if (waitingResId == 0 || waitingResId==-1)
				swaiting = context.getResources().getString(R.string.waitingLinkServer);
			else
				swaiting = context.getResources().getString( waitingResId);
			showProgressDialog(context, swaiting);
		}else if(msg.what ==-1){
			// what -1 closes only the light dialog; any other what value is ignored.
			closeProgressDialog();
		}
	}

}
