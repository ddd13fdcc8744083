package ad.prefs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler whose dispatchMessage is final, so subclasses cannot change how messages get dispatched.
 */
public class MessageHandler extends Handler {
	public MessageHandler() {
	}

	public MessageHandler(Looper looper) {
		super(looper);
	}

	public MessageHandler(Looper looper, Callback callback) {
		super(looper, callback);
	}

	@Override
	public final void dispatchMessage(Message msg) {
		super.dispatchMessage(msg);
	}

	private static volatile HandlerMarker marker = null;
}
