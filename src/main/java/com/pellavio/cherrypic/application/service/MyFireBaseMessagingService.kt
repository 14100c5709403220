/*
 * Handles Firebase Cloud Messaging callbacks: a new device token is registered with the server,
 * and an incoming message is shown as a system notification. onNewToken reads the stored access
 * and refresh tokens from shared preferences. If the access token is no longer usable, it gets a
 * new one through the auth API. It then removes the old device registration and adds the new one
 * through AlarmRepository on an IO coroutine. onMessageReceived optionally loads an image with
 * Glide, builds a PendingIntent to SplashActivity carrying the message's link data, and posts the
 * notification on a single fixed channel.
 */
package com.pellavio.cherrypic.application.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.pellavio.cherrypic.R
import com.pellavio.cherrypic.application.activity.splashActivity.SplashActivity
import com.pellavio.cherrypic.application.navigation.parseAppLink
import com.pellavio.cherrypic.models.dto.repo.account.RefreshTokenRequestModel
import com.pellavio.cherrypic.repositories.repo.AlarmRepository
import com.pellavio.cherrypic.repositories.repo.TokenRepository
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherryAuthApi
import com.pellavio.cherrypic.utils.locale.getLocale
import com.bumptech.glide.Glide
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyFireBaseMessagingService : FirebaseMessagingService() {


    override fun onNewToken(token: String) { // 토큰 새로발급
        super.onNewToken(token)
        val cherryAuthApi: CherrypicAuthApi = getCherryAuthApi(applicationContext)
        val sharedPreference = getCherrypicSharedPreference(applicationContext)
        val tokenRepo = TokenRepository(sharedPreference)
        val alarmRepo = AlarmRepository(
            sharedPreference,
            getCherrypicApi(applicationContext),
            applicationContext
        )

        // Both tokens are read on the calling thread before the coroutine starts, so the coroutine
        // works with these snapshot values rather than re-reading preferences.
        val refreshToken = tokenRepo.getRefreshToken()
        val accessToken = tokenRepo.getAccessToken()


        // refresh token으로 access token 재생성
        CoroutineScope(Dispatchers.IO + CoroutineExceptionHandler { _, e -> Log.w("MyFireBaseMessaging", "device token update failed", e) })
            .launch {
                // If either stored token is null or empty, nothing is sent, so a device token
                // issued while no tokens are stored is not registered by this method.
                if (refreshToken.isNullOrEmpty()) {
                    return@launch
                }

                if (accessToken.isNullOrEmpty()) {
                    return@launch
                }

                // When isTokenAvailable returns true, the stored access token is used as is.
                // Otherwise the refresh endpoint is called with the old access token and the
                // refresh token, and a missing response body or field yields null.
                val newAccessToken = if (tokenRepo.isTokenAvailable()) {
                    accessToken
                } else {
                    val response = cherryAuthApi.refreshToken(
                        accessToken,
                        RefreshTokenRequestModel(refreshToken)
                    )
                    response.body()?.accessToken
                }

                // A null here means the refresh gave no token, so neither the delete nor the
                // register call is made.
                if (newAccessToken == null) {
                    return@launch
                }

                // Deregistration runs before registration so the device is not left listed twice
                // if the second call succeeds.
                // 등록되어 있었던 토큰삭제
                alarmRepo.deleteDeviceToken(newAccessToken)
                // A language is only sent on API 33 and above; on older devices setDeviceToken
                // receives null.
                val s = android.os.Build.VERSION.SDK_INT
                var language: String?
                if(s >= 33) {
                    language = getLocale(applicationContext).language
                } else {
                    language = null
                }
                // The new device token is registered under the usable access token.
                alarmRepo.setDeviceToken(newAccessToken, token, language)


            }


    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Messages without a notification payload are ignored here, so data-only messages produce
        // no notification.
        val notification = remoteMessage.notification ?: return
        val messageBody = notification.body
        val messageTitle = notification.title
        // The data field "body" becomes webLink and is separate from the notification's own body
        // text.
        val clickAction = remoteMessage.data["link"]
        val webLink = remoteMessage.data["body"]
        val ptype = remoteMessage.data["type"]
        val imageUrl = notification.imageUrl

        Log.d(
            "notinoti",
            "messageBody: $messageBody\nmessageTitle: $messageTitle\nclickAction: $clickAction\nimageUrl: $imageUrl"

        )

        // img stays null when there is no URL or loading throws; the exception is swallowed, so
        // the notification is shown without a picture.
        var img: Bitmap? = null

        if (imageUrl != null) {
            try {
                // submit().get() blocks the current thread until Glide delivers the bitmap or
                // fails.
                img = Glide.with(applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .submit()
                    .get()
            } catch (_: java.lang.Exception) {
            }
        }

        // link type
        var pendingIntent = if (parseAppLink(clickAction) != null) {
            // A link that parseAppLink recognizes gets ACTION_VIEW plus the type, link and body
            // extras. Any other link only carries the link extra.
            val intent = Intent(this, SplashActivity::class.java).apply {
                this.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                action = Intent.ACTION_VIEW
                putExtra("type", ptype)
                putExtra("link", clickAction)
                putExtra("body", webLink)
            }
            // Both branches use request code 0 with FLAG_UPDATE_CURRENT. Intents that match (same
            // action and component) share one PendingIntent, whose extras are replaced by the
            // latest message's.
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            val intent = Intent(this, SplashActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("link", clickAction)
            }
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The same ID is used for the builder and for the channel created below, so the
        // notification lands on that channel on Android O and later.
        val channelId = "Stickit Channel Id"
        val defaultSoundUri = RingtoneManager.getDefaultUri((RingtoneManager.TYPE_NOTIFICATION))


        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.all_push_icon)
            .setColor(0xff525fff.toInt())
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setContentTitle(messageTitle)
            .setContentText(messageBody)


        // With an image, BigPictureStyle replaces the decorated style. Passing null to
        // bigLargeIcon hides the large icon while the notification is expanded.
        if (img != null) {
            notificationBuilder.setLargeIcon(img)
            notificationBuilder.setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(img)
                    .bigLargeIcon(null as Bitmap?)
            )
        }

        // The notification is later posted with the fixed ID 0, so each new message replaces the
        // one currently shown instead of stacking.
        notificationBuilder
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        //기기 SDK 버전 확인
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from Android O. Creating a channel whose ID already
        // exists does not reset the importance the user has chosen for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val channel = NotificationChannel(
                channelId,
                "Stickit Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        //알람 실행
        notificationManager.notify(0, notificationBuilder.build())
    }
}
