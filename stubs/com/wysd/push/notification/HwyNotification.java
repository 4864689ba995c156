/*
 * Stand-in for the push client library's notification interface.
 */
package com.wysd.push.notification;

import java.io.IOException;

public interface HwyNotification {

    /**
     * Posts the notification with the image at imageUrl as its big picture. A tap broadcasts
     * action to the receiver class. Throws when the image cannot be fetched or decoded; nothing is
     * posted then.
     */
    void notificationForBigImage(String imageUrl, Class<?> receiver, String action) throws IOException;

    /**
     * Posts the notification as text. A tap broadcasts action to the receiver class.
     */
    void notificationForNormal(Class<?> receiver, String action);
}
