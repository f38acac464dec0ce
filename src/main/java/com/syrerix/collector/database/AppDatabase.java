package com.syrerix.collector.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.syrerix.collector.database.entity.Product;

/**
 * The app's local database. Its implementation is AppDatabase_Impl, kept in the sources.
 */
@Database(entities = {Product.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract ProductDao productDao();
}
