/*
 * Supplies Hilt with the app's network APIs, shared preferences, analytics client and three Room
 * databases with their DAOs. The API, preference, analytics, direct message and sticker providers
 * are scoped as singletons. The DAO providers are unscoped and read their DAO from whichever
 * database instance Hilt injects. The main API provider needs a CherrypicAuthenticator from the
 * graph, so that type must be bindable for this module to compile.
 */
package com.pellavio.cherrypic.hilt

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.amplitude.android.Amplitude
import com.pellavio.cherrypic.amplitude.getAmplitude
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDao
import com.pellavio.cherrypic.repositories.sources.local.room.AiAssistantDatabase
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageDatabase
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageMessageDao
import com.pellavio.cherrypic.repositories.sources.local.room.DirectMessageRoomDao
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDao
import com.pellavio.cherrypic.repositories.sources.local.room.sticker.RecentStickerDatabase
import com.pellavio.cherrypic.repositories.sources.local.sharedPreferencse.builder.getCherrypicSharedPreference
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.CherrypicSocketApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.authenticator.CherrypicAuthenticator
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherryAuthApi
import com.pellavio.cherrypic.repositories.sources.remote.retrofit.builder.getCherrypicSocketApi
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
class CherrypicModule {
    /*
                 Api Provider
                 */
    /*
       this is a hilt module providing the app's dependencies

     -the @provides annotation marks a method as a dependency provider
     -the @singleton annotation makes hilt use the
      same instance throughout the entire application
     -@ApplicationContext is a Hilt qualifier to indicate the application context is needed, which hilt
      provides automatically
    * */

    @Provides
    @Singleton
    fun providesCherryAuthService(
        @ApplicationContext applicationContext: Context
    ): CherrypicAuthApi {
        // Builds the auth API from the application context alone, without the authenticator that
        // the main API receives.
        return getCherryAuthApi(applicationContext)
    }

    /**
     * Hilt must build a CherrypicAuthenticator before calling this, and Dagger rejects the graph
     * if that authenticator in turn depends on CherrypicApi.
     */
    @Provides
    @Singleton
    fun providesCherrypicService(
        @ApplicationContext applicationContext: Context,
        authenticator: CherrypicAuthenticator
    ): CherrypicApi = getCherrypicApi(applicationContext, authenticator)

    /**
     * Needs nothing from the graph, so Hilt can build it without the context or the authenticator.
     */
    @Provides
    @Singleton
    fun providesCherrypicSocketService(): CherrypicSocketApi  = getCherrypicSocketApi()

    /*
    Shared prefence provider
    */

    @Provides
    @Singleton
    fun providesCherrypicSharedPreference(
        @ApplicationContext applicationContext: Context
    ): SharedPreferences  = getCherrypicSharedPreference(applicationContext)

    /*
    Amplitude Provider
    */

    @Provides
    @Singleton
    fun providesAmplitude(
        @ApplicationContext applicationContext: Context
    ): Amplitude = getAmplitude(applicationContext)

    /*
      Direct message database Provider
    */

    @Provides
    @Singleton
    fun provideDirectMessageDatabase(@ApplicationContext context: Context): DirectMessageDatabase {
        // Room opens the file named direct_message_database, and fallbackToDestructiveMigration
        // drops and recreates its tables when the schema version changes without a migration,
        // which loses stored messages.
        return Room.databaseBuilder(
            context,
            DirectMessageDatabase::class.java,
            "direct_message_database"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Unscoped, but the database is a singleton, so every injection reads the DAO from that one
     * database instance.
     */
    @Provides
    fun providesDao(db: DirectMessageDatabase): DirectMessageRoomDao = db.directMessageRoomDao

    @Provides
    fun providesRoomDao(db: DirectMessageDatabase): DirectMessageMessageDao = db.directMessageMessageDao

    /**
    Recent Sticker database provider
     */

    @Provides
    @Singleton
    fun provideRecentStickerDatabase(@ApplicationContext context: Context): RecentStickerDatabase {
        // Uses its own file, so a destructive reset of stickers on a schema change leaves direct
        // messages untouched.
        return Room.databaseBuilder(
            context,
            RecentStickerDatabase::class.java,
            "recent_sticker_database"
        ).fallbackToDestructiveMigration().build()
    }

    @Provides
    fun providesRecentStickerDao(db: RecentStickerDatabase): RecentStickerDao = db.getRecentStickerDao()

    /**
    Ai Assistant database provider
     */

    @Provides
    fun providesAiAssistantDatabase(@ApplicationContext context: Context): AiAssistantDatabase {
        // Without @Singleton, Hilt calls this for each injection, building a new database object
        // over the same ai_assistant_database file each time.
        return Room.databaseBuilder(
            context,
            AiAssistantDatabase::class.java,
            "ai_assistant_database"
        ).fallbackToDestructiveMigration().build()
    }

    /**
     * Because the database provider is unscoped, each DAO request first triggers a fresh database
     * build.
     */
    @Provides
    fun providesAiAssistantDao(db:  AiAssistantDatabase): AiAssistantDao = db.aiAssistantDao
}
