package com.health.standin.server;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;
import java.util.UUID;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;

/**
 * Stand-in for the device's push service (Firebase Cloud Messaging) under Robolectric, which has
 * neither Google Play services nor the Firebase servers that hand out registration tokens (the
 * real FirebaseMessaging needs an initialised FirebaseApp and then fails to get a token).
 * The library asks it for this installation's registration token when it registers the device
 * for push notifications (AccountSettingsFeatures.registerDevice): the token is made once, at
 * random, and kept for the run, as the push service keeps one token per installation. Tests and
 * the start command enable it with {@code @Config(shadows = [FirebaseMessagingStandIn::class])}.
 */
@Implements(FirebaseMessaging.class)
public class FirebaseMessagingStandIn {
    private static FirebaseMessaging instance;
    private static String token;

    @Implementation
    protected static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = Shadow.newInstanceOf(FirebaseMessaging.class);
        return instance;
    }

    /** This installation's registration token. */
    @Implementation
    protected Task<String> getToken() {
        synchronized (FirebaseMessagingStandIn.class) {
            if (token == null) token = UUID.randomUUID().toString();
            return Tasks.forResult(token);
        }
    }
}
