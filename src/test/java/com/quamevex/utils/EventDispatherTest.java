/*
 * Checks that a listener that is unregistered and then registered again on EventDispather keeps
 * receiving messages for request code 3, once per dispatch. Messages for another code, such as 4,
 * are not delivered. The list records result codes in arrival order.
 */
package com.quamevex.utils;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventDispatherTest {

    @Test
    public void registerAgainAfterUnregisterKeepsListening() {
        EventDispather dispatcher = new EventDispather();
        List<Integer> received = new ArrayList<>();
        EventListener listener = (requestCode, resultCode, data) -> received.add(resultCode);
        dispatcher.registerListener(listener, 3);
        dispatcher.dispatherMsg(3, 1, null);
        dispatcher.unregisterListener(listener);
        dispatcher.registerListener(listener, 3);
        dispatcher.dispatherMsg(4, 2, null);
        dispatcher.dispatherMsg(3, 3, null);
        dispatcher.dispatherMsg(3, 4, null);
        assertEquals(List.of(1, 3, 4), received);
    }
}
