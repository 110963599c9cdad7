/*
 * Declares the Room database over the app_config entity at schema version 1.
 */
package cn.obsarix.mvvmframe.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import entity.AppConfigEntity;

@Database(entities = {AppConfigEntity.class}, version = 1)
public abstract class AppDatabase extends RoomDatabase {
}
