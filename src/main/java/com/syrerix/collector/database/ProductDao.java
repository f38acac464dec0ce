/*
 * Declares five operations on the Product table; Room turns each annotation into SQL and maps rows
 * to Product by column name.
 */
package com.syrerix.collector.database;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.syrerix.collector.database.entity.Product;

import java.util.List;

/**
 * Access to the Product table; implemented by ProductDao_Impl.
 */
@Dao
public interface ProductDao {

    @Query("SELECT * FROM product")
    List<Product> getAll();

    /**
     * LIKE honours % and _ wildcards in the argument; LIMIT 1 returns the first match, or null
     * when none matches.
     */
    @Query("SELECT * FROM product WHERE name LIKE :first_name LIMIT 1")
    Product findByName(String first_name);

    @Insert
    void insertAll(List<Product> products);

    /**
     * Update and delete locate the row by uid, so the Product must carry the key it was read with.
     */
    @Update
    void update(Product product);

    @Delete
    void delete(Product product);
}
