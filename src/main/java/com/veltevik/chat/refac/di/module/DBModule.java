/*
 * Builds the one app-wide ChatDatabase, kept in the file tmon_chat.db.
 */
package com.veltevik.chat.refac.di.module;

import android.app.Application;

import androidx.room.Room;

import com.veltevik.chat.refac.AppExecutors;
import com.veltevik.chat.refac.db.ChatDatabase;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@Module
@InstallIn(SingletonComponent.class)
public class DBModule {
    @Singleton
    @Provides
    public ChatDatabase provideDb(Application app, AppExecutors executors) {
        // Room's own background queries run on the diskIO thread, the same single thread
        // ChatRepository uses for its blocking DAO calls.
        return Room.databaseBuilder(app, ChatDatabase.class, "tmon_chat.db")
                .setQueryExecutor(executors.diskIO())
                .build();
    }
}
