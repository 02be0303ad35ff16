/*
 * Receives Firebase Cloud Messaging token refreshes and incoming messages. A message with a data
 * payload enqueues a one-time MyWorker job through WorkManager. A notification payload is only
 * logged. sendNotification builds a system notification that opens SplashActivity, and creates the
 * notification channel it needs on Android 8.0 and later.
 */
package pk.gov.dalvotra.sis.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import pk.gov.dalvotra.sis.R;
import pk.gov.dalvotra.sis.helpers.Constants;
import pk.gov.dalvotra.sis.views.SplashActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {

        // The token value itself is never logged, only the fact that one arrived, and only in
        // debug mode.
        if (Constants.isDebugMode()) {
            Log.e(TAG, "Refreshed token received");
        }

        sendRegistrationToServer(token);
    }

    private void sendRegistrationToServer(String token) {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Only a non-empty data map schedules work. A message carrying only a notification is
        // logged and nothing else happens.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            scheduleJob();
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void scheduleJob() {
        // Builds a fresh request for every data message, so several messages enqueue several
        // independent single-step chains.
        OneTimeWorkRequest workRequest2 =
                new OneTimeWorkRequest.Builder(MyWorker.class)
                        .build();
        // Starts a work chain with the request and enqueues it.
        WorkManager.getInstance(this)
                .beginWith(workRequest2)
                .enqueue();
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     *
     * @param messageBody FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, SplashActivity.class);
        // With CLEAR_TOP, any activities above an existing SplashActivity are removed instead of a
        // new copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Declares the PendingIntent immutable; recent Android versions require every
        // PendingIntent to state its mutability.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        // The same id is given to the builder and to the channel, so the notification is posted on
        // this channel.
        String channelId = "fcm_default_channel";
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setSmallIcon(R.drawable.ic_notification)
                        .setContentTitle("FCM Message")
                        .setContentText(messageBody)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Uses a fixed id of 0, so each new notification replaces the one already shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Static, with the (Context, WorkerParameters) constructor, so that WorkManager can create it
     * by reflection.
     */
    public static class MyWorker extends Worker {

        public MyWorker(
                Context appContext,
                WorkerParameters params) {
            super(appContext, params);
        }

        @Override
        public ListenableWorker.Result doWork() {
            // Indicate whether the work finished successfully with the Result
            return ListenableWorker.Result.success();
        }
    }
}
