/*
 * Checks that a MessageHandler built on the main looper hands queued messages to its callback in
 * the order they were sent, and on that looper.
 */
package ad.prefs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {
    @Test
    public void messagesReachTheCallbackOnItsLooper() {
        final List<Integer> received = new ArrayList<>();
        final List<Looper> loopers = new ArrayList<>();
        MessageHandler handler = new MessageHandler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                received.add(msg.what);
                // Records the looper that is current while the message is handled, so the test can
                // check which thread the callback ran on.
                loopers.add(Looper.myLooper());
                return true;
            }
        });
        handler.sendEmptyMessage(7);
        handler.sendEmptyMessage(8);
        // idle() runs every message that is due on the main looper before the asserts read the
        // lists.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, received.size());
        // Order matters here: 7 was sent first, so it must be received first.
        assertEquals(7, (int) received.get(0));
        assertEquals(8, (int) received.get(1));
        assertEquals(Looper.getMainLooper(), loopers.get(0));
    }
}
