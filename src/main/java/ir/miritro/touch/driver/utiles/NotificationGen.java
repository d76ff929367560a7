/*
 * Posts notifications with a custom RemoteViews layout, choosing the channel id and sound from
 * soundType. The public overloads fill in defaults: typeVoice 0, no target activity, or the
 * default sound type. Every overload calls the seven-argument showNotification. On Android 8.0 and
 * later that method first prunes unused channels, then recreates the chosen channel before
 * building and posting. The NotificationManager is fetched lazily and cached. Any failure while
 * building or posting is logged and the notification is dropped.
 */
package ir.miritro.touch.driver.utiles;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.RemoteViews;

import ir.miritro.touch.driver.AppController;
import ir.miritro.touch.driver.R;
import ir.miritro.touch.driver.model.Constant;

import java.util.List;

/**
 * Builds and posts a notification with a custom layout, picking the channel and sound from
 * soundType.
 */
public class NotificationGen {

  private NotificationManager notificationManager;
  private Context context;
  private AppController appController;


  /**
   * Throws ClassCastException if the application object is not an AppController.
   */
  public NotificationGen(Context context) {
    this.context = context;
    getNotificationManager();
    appController = ((AppController) this.context.getApplicationContext());
  }

  /**
   * Looks up the system service only on first use; later calls return the cached instance.
   */
  private NotificationManager getNotificationManager() {
    if (notificationManager == null)
      notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    return notificationManager;
  }

  /**
   * Same as the full method with typeVoice 0; passing cls makes the notification open that
   * activity when tapped.
   */
  public void showNotification(int id, int type, String title, String message, int soundType, Class<? extends AppCompatActivity> cls) {
    showNotification(id, type, title, message, 0, soundType, cls);
  }

  public void showNotification(int id, int type, String title, String message,int soundType) {
    showNotification(id, type, title, message, 0, soundType, null);
  }

  public void showNotification(int id, int type, String title, String message, int typeVoice, int soundType) {
    showNotification(id, type, title, message, typeVoice, soundType, null);
  }

  /**
   * soundType 101 is neither 102 nor 103, so the default channel and the system notification
   * sound apply.
   */
  public void showNotification(int id, int type, String title, String message) {
    showNotification(id, type, title, message, 0, Constant.TYPE_SOUND_DEFAULT, null);
  }

  public void showNotification(int id, int type, String title, String message, int typeVoice, final int soundType, Class<? extends AppCompatActivity> cls) {
    try {
      // Any other soundType keeps this default channel and the system notification sound.
      String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);
      Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      // 102: chat channel, 103: cancel channel, each with its own raw sound
      if (soundType == Constant.TYPE_SOUND_CHAT) {
        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_chat);
        CHANNEL_ID = context.getString(R.string.chat_notification_channel_id);
      } else if (soundType == Constant.TYPE_SOUND_CANCEL) {
        soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_cancel);
        CHANNEL_ID = context.getString(R.string.cancel_notification_channel_id);
      }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        if (getNotificationManager() != null) {
          // From API 26, every existing channel of the app that holds no posted notification is
          // deleted before one is created. The new channel's name and description
          // come from this notification's title and message.
          List<NotificationChannel> notificationChannels = getNotificationManager().getNotificationChannels();
          if (notificationChannels != null) {
            for (int i = 0; i < notificationChannels.size(); i++) {
              // A channel still backing a shown notification is kept, because
              // hasActiveNotification matches it against every notification this app currently
              // shows.
              if (!hasActiveNotification(notificationChannels.get(i).getId())) {
                getNotificationManager().deleteNotificationChannel(notificationChannels.get(i).getId());
              }
            }
          }
        }
        // Created after the pruning loop, so the channel this post uses exists even if the loop
        // just deleted it.
        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, title,
          NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.setDescription(message);
        notificationChannel.setLightColor(Color.parseColor("#f4cc26"));
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationChannel.setSound(soundUri, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        notificationManager.createNotificationChannel(notificationChannel);
      }
      // Sound and lights set on the builder apply only before Android 8.0; from 8.0 the channel's
      // settings above decide.
      NotificationCompat.Builder notificationBuilder =
        new NotificationCompat.Builder(context, CHANNEL_ID)
          .setSmallIcon(R.drawable.ic_driver_default)
          .setLights(Color.parseColor("#ff9800"), 5000, 5000)
          .setSound(soundUri)
          .setAutoCancel(true);
      notificationBuilder.getNotification().flags |= Notification.FLAG_AUTO_CANCEL;

      if (cls != null) {
        Intent intent = new Intent(context, cls);
        try {
          // The flags clear the task, so a tap starts cls as a fresh task.
          intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } catch (Exception e) {
          Log.e("notification", e.toString());
        }
        // With request code 0 and flags 0, a later call with an equal intent (same cls and flags)
        // gets back the existing PendingIntent instead of a new one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);
        notificationBuilder.setContentIntent(contentIntent);
      }
      RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.item_notification);
      contentView.setTextViewText(R.id.tvTitle, title);
      contentView.setTextViewText(R.id.tvDescription, message);
      notificationBuilder.setContent(contentView);
      // Only type 1 adds the expanded layout; any other type shows just the collapsed view.
      if (type == 1) {
        RemoteViews contentBigView = new RemoteViews(context.getPackageName(), R.layout.item_big_notification);
        contentBigView.setTextViewText(R.id.tvTitle, title);
        contentBigView.setTextViewText(R.id.tvDescription, message);
        notificationBuilder.setCustomBigContentView(contentBigView);
      }
      // Posting with an id that is already shown replaces that notification.
      getNotificationManager().notify(id, notificationBuilder.build());
    } catch (Exception ex) {
      // Any exception, such as a missing resource, lands here. It is logged with an empty tag and
      // nothing is posted.
      Log.e("", ex.toString());
    }
  }

  /**
   * Returns true when any notification this app currently shows uses channelId. It is only reached
   * on Android 8.0 and later, where Notification.getChannelId exists.
   */
  private boolean hasActiveNotification(String channelId) {
    for (StatusBarNotification sbn : getNotificationManager().getActiveNotifications()) {
      if (channelId.equals(sbn.getNotification().getChannelId())) {
        return true;
      }
    }
    return false;
  }
}
