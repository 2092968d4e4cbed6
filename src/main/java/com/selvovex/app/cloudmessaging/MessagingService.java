/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * system notification. onMessageReceived creates the shared NotificationManagerCompat on first
 * use. The RemoteMessage overload of sendNotification then picks a title and copies routing keys
 * from the data map into a Notification object. It hands these to the five-argument overload,
 * which puts the Notification as an extra on an Intent for MainActivity and posts under a random
 * id from generateRandom. The manager field must be set before the posting overload runs, and the
 * call order in onMessageReceived ensures this.
 */
package com.selvovex.app.cloudmessaging;

import android.app.ActivityManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.selvovex.app.BuildConfig;
import com.selvovex.app.R;
import com.selvovex.app.kotlin.repository.data.Notification;
import com.selvovex.app.ui.activities.MainActivity;

import java.util.Random;

public class MessagingService extends FirebaseMessagingService {

    /**
     * Created on the first received message and reused after that. The posting overload of
     * sendNotification calls notify on it without a null check, so it relies on onMessageReceived
     * setting it first.
     */
    NotificationManagerCompat notificationManager = null;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        if(notificationManager == null){
            notificationManager = NotificationManagerCompat.from(this);
        }

        // Check if message contains a data payload.
        if (message.getData().size() > 0) {
        }

        // Check if message contains a notification payload.
        if (message.getNotification() != null) {
            // Only messages with a notification payload reach sendNotification, which reads
            // getNotification() again without checking it. Data-only messages post nothing.
            sendNotification(message);
        }

    }

    private void sendNotification(RemoteMessage message) {
        String title;
        // TextUtils.isEmpty is true for both null and an empty string, so either falls back to the
        // app name and the notification always has a title.
        if (TextUtils.isEmpty(message.getNotification().getTitle())) {
            title = getString(R.string.app_name);
        } else {
            title = message.getNotification().getTitle();
        }

        // In the fabric flavor the title gets a prefix: a title of Hello is shown as FABRIC:
        // Hello.
        if(BuildConfig.FLAVOR.equals("fabric")){
            title = "FABRIC: " + title;
        }

        Notification noty = new Notification();

        // The switches have no default, so a value not listed leaves that field unset on noty. The
        // group and type keys are read first and the notificationgroupid and notificationtypeid
        // keys after them, so when both forms are present the later one wins: group=clip with
        // notificationgroupid=chat ends as NGID_CHAT.
        if(message.getData().containsKey("group")){
            switch(message.getData().get("group")){
                case "follower": noty.setNotificationgroupid(Notification.NGID_FOLLOWER);
                    break;
                case "clip": noty.setNotificationgroupid(Notification.NGID_CLIP);
                    break;
                case "group": noty.setNotificationgroupid(Notification.NGID_GROUP);
                    break;
                case "chat": noty.setNotificationgroupid(Notification.NGID_CHAT);
                    break;
            }
        }

        if(message.getData().containsKey("type")){
            switch(message.getData().get("type")){
                case "timeline": noty.setNotificationtypeid(Notification.NTID_TIMELINE);
                    break;
                case "replied": noty.setNotificationtypeid(Notification.NTID_REPLY_CLIP);
                    break;
                case "like": noty.setNotificationtypeid(Notification.NTID_LIKE);
                    break;
                case "request": noty.setNotificationtypeid(Notification.NTID_REQUEST);
                    break;
                case "requestResponse": noty.setNotificationtypeid(Notification.NTID_REQUEST_RESPONSE);
                    break;
                case "groupInvite": noty.setNotificationtypeid(Notification.NTID_GROUP_INVITATION);
                    break;
                case "groupInviteAccepted": noty.setNotificationtypeid(Notification.NTID_GROUP_INVITE_ACCEPTED);
                    break;
                case "groupTimeline": noty.setNotificationtypeid(Notification.NTID_GROUP_TIMELINE);
                    break;
                case "chat": noty.setNotificationtypeid(Notification.NTID_CHAT);
                    break;
            }
        }

        if(message.getData().containsKey("notificationgroupid")){
            switch (message.getData().get("notificationgroupid")){
                case "clip" : noty.setNotificationgroupid(Notification.NGID_CLIP);
                    break;
                case "follower" : noty.setNotificationgroupid(Notification.NGID_FOLLOWER);
                    break;
                case "group" : noty.setNotificationgroupid(Notification.NGID_GROUP);
                    break;
                case "chat" : noty.setNotificationgroupid(Notification.NGID_CHAT);
                    break;
            }
        }
        if(message.getData().containsKey("notificationtypeid")){
            switch (message.getData().get("notificationtypeid")){
                case "timeline" : noty.setNotificationtypeid(Notification.NTID_TIMELINE);
                    break;
                case "replied" : noty.setNotificationtypeid(Notification.NTID_REPLY_CLIP);
                    break;
                case "like" : noty.setNotificationtypeid(Notification.NTID_LIKE);
                    break;
                case "request" : noty.setNotificationtypeid(Notification.NTID_REQUEST);
                    break;
                case "requestResponse" : noty.setNotificationtypeid(Notification.NTID_REQUEST_RESPONSE);
                    break;
                case "groupInvite" : noty.setNotificationtypeid(Notification.NTID_GROUP_INVITATION);
                    break;
                case "groupInviteAccepted" : noty.setNotificationtypeid(Notification.NTID_GROUP_INVITE_ACCEPTED);
                    break;
                case "groupTimeline" : noty.setNotificationtypeid(Notification.NTID_GROUP_TIMELINE);
                    break;
                case "chat" : noty.setNotificationtypeid(Notification.NTID_CHAT);
                    break;
            }
        }

        // Each id key is copied only when present; an absent key leaves the matching Notification
        // field untouched.
        if(message.getData().containsKey("object"))
            noty.setObjectid((String) message.getData().get("object"));
        if(message.getData().containsKey("authorid"))
            noty.setAuthorid((String) message.getData().get("authorid"));
        if(message.getData().containsKey("chatid"))
            noty.setChatid((String) message.getData().get("chatid"));
        if(message.getData().containsKey("parentid"))
            noty.setParentid((String) message.getData().get("parentid"));
        if(message.getData().containsKey("groupid"))
            noty.setGroupid((String) message.getData().get("groupid"));
        if(message.getData().containsKey("clipid"))
            noty.setClipid((String) message.getData().get("clipid"));

        // The raw group data value also becomes the notification group. When the key is absent,
        // Map.get returns null and that null is what setGroup receives.
        sendNotification(title, message.getNotification().getBody(), generateRandom(), noty, (String) message.getData().get("group"));
    }

    private void sendNotification(String title, String messageBody, int id, Notification notification, String group) {
        // The Notification object travels as the noty extra, so MainActivity receives the routing
        // data when the notification is tapped.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.putExtra("noty", notification);
        // The random id doubles as the request code, so each notification normally gets its own
        // PendingIntent. Under FLAG_UPDATE_CURRENT, a matching request code would replace the
        // extras of the earlier intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // BigTextStyle lets a long body expand past the single line set by setContentText.
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(messageBody);
        // Auto-cancel removes the notification from the shade once it is tapped.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setGroup(group);
        android.app.Notification notification1 = notificationBuilder.build();

        // Posting with an id that is already shown replaces that notification rather than adding a
        // second one.
        notificationManager.notify(id, notification1);
    }

    /**
     * nextInt(8999) yields 0 to 8998, so ids span 1000 to 9998. Two messages can draw the same id,
     * for example both 4321, and then the second replaces the first.
     */
    public int generateRandom(){
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }

    @Override
    public void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @SuppressWarnings("deprecation")
    private boolean applicationInForeground() {
        boolean isActivityFound = false;

        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        isActivityFound = am.getRunningAppProcesses().get(0).processName.equalsIgnoreCase(getPackageName());

        return isActivityFound;
    }
}
