/*
 * Stores, changes and reads Product rows through Room's SQLite layer. The constructor builds three
 * adapters, each holding one SQL statement and the code that binds a Product's fields to its
 * numbered placeholders; insertAll, delete and update each run one adapter inside a transaction on
 * the shared RoomDatabase. getAll and findByName run SELECT statements, look up each column index
 * by name, and copy cursor rows into new Product objects through their setters. Both reads close
 * the cursor and release the pooled query in a finally block, so the resources are returned even
 * when mapping throws.
 */
package com.syrerix.collector.database;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.syrerix.collector.database.entity.Product;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class ProductDao_Impl implements ProductDao {
  /**
   * The one database handle used by every adapter and query; the write methods open their
   * transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert; its bind method must fill the placeholders in the same
   * order as the column list in its query.
   */
  private final EntityInsertionAdapter __insertionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProduct;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProduct;

  public ProductDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProduct = new EntityInsertionAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a uid of 0 into NULL, so a Product built with uid 0 is inserted
        // without a key of its own, and SQLite assigns a new rowid if uid is an INTEGER PRIMARY
        // KEY; a uid of 42 is stored as 42. OR ABORT makes a constraint failure, such as a uid
        // that already exists, stop the statement and throw. There are 19 columns and 19
        // placeholders.
        return "INSERT OR ABORT INTO `Product`(`uid`,`name`,`image_url`,`price`,`weight`,`packedDate`,`expireDate`,`deliveryDate`,`owner`,`customer`,`benifit`,`loss`,`production`,`employee`,`manager`,`city`,`state`,`country`,`time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Placeholder order is uid 1, name 2, image_url 3, price 4, and so on up to time 19;
        // swapping two binds would store values in the wrong columns without any error.
        stmt.bindLong(1, value.getUid());
        // Each string field is null-checked so a missing value is stored as SQL NULL through
        // bindNull. The same pattern repeats for every text column below.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        // Price is bound as a number with no null branch, like uid.
        stmt.bindLong(4, value.getPrice());
        if (value.getWeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeight());
        }
        if (value.getPackedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackedDate());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpireDate());
        }
        if (value.getDeliveryDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeliveryDate());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwner());
        }
        if (value.getCustomer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomer());
        }
        if (value.getBenifit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBenifit());
        }
        if (value.getLoss() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLoss());
        }
        if (value.getProduction() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProduction());
        }
        if (value.getEmployee() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getManager());
        }
        if (value.getCity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountry());
        }
        // Time fills the last placeholder, 19, which closes the VALUES list.
        if (value.getTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTime());
        }
      }
    };
    this.__deletionAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Only the uid is used to find the row, so the other fields of the Product passed in do
        // not matter; a uid with no matching row deletes nothing and does not throw.
        return "DELETE FROM `Product` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // The single placeholder is the WHERE uid value.
        stmt.bindLong(1, value.getUid());
      }
    };
    this.__updateAdapterOfProduct = new EntityDeletionOrUpdateAdapter<Product>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, uid included, and the row is chosen by uid, so the statement
        // has 20 placeholders: 19 in SET and 1 in WHERE. OR ABORT makes a constraint failure throw
        // instead of being ignored.
        return "UPDATE OR ABORT `Product` SET `uid` = ?,`name` = ?,`image_url` = ?,`price` = ?,`weight` = ?,`packedDate` = ?,`expireDate` = ?,`deliveryDate` = ?,`owner` = ?,`customer` = ?,`benifit` = ?,`loss` = ?,`production` = ?,`employee` = ?,`manager` = ?,`city` = ?,`state` = ?,`country` = ?,`time` = ? WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Product value) {
        // Placeholders 1 to 19 follow the same order as the insert adapter; only index 20 is new.
        stmt.bindLong(1, value.getUid());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        stmt.bindLong(4, value.getPrice());
        if (value.getWeight() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWeight());
        }
        if (value.getPackedDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPackedDate());
        }
        if (value.getExpireDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExpireDate());
        }
        if (value.getDeliveryDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDeliveryDate());
        }
        if (value.getOwner() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOwner());
        }
        if (value.getCustomer() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomer());
        }
        if (value.getBenifit() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getBenifit());
        }
        if (value.getLoss() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getLoss());
        }
        if (value.getProduction() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProduction());
        }
        if (value.getEmployee() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEmployee());
        }
        if (value.getManager() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getManager());
        }
        if (value.getCity() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCity());
        }
        if (value.getState() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getState());
        }
        if (value.getCountry() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCountry());
        }
        if (value.getTime() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTime());
        }
        // The WHERE placeholder gets the same uid as SET index 1, so the key is never changed by
        // this update. A Product whose uid matches no row updates nothing.
        stmt.bindLong(20, value.getUid());
      }
    };
  }

  @Override
  public void insertAll(final List<Product> products) {
    // A failing insert throws before setTransactionSuccessful, so endTransaction rolls the whole
    // batch back. For example, with three products where the second has a uid already in the
    // table, the first one is not kept either.
    __db.beginTransaction();
    try {
      // Each product in the list is bound and run with the one prepared insert statement.
      __insertionAdapterOfProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Product product) {
    // The delete gets the same pattern: it is committed only if handle returns normally, and the
    // finally block ends the transaction in every case.
    __db.beginTransaction();
    try {
      __deletionAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Product product) {
    // The update is committed only when handle completes; an ABORT error skips
    // setTransactionSuccessful and rolls back.
    __db.beginTransaction();
    try {
      __updateAdapterOfProduct.handle(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Product> getAll() {
    // The lower-case table name still matches the Product table, because SQLite table names are
    // not case-sensitive.
    final String _sql = "SELECT * FROM product";
    // The query object comes from Room's pool, and the 0 means no arguments. It must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The cursor is opened before the try, so an exception here leaves nothing to close.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Each column index is looked up once, before the loop, instead of once per row.
      // getColumnIndexOrThrow throws if the table has no column with that name, so a renamed
      // column fails here and not later.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfPackedDate = _cursor.getColumnIndexOrThrow("packedDate");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
      final int _cursorIndexOfDeliveryDate = _cursor.getColumnIndexOrThrow("deliveryDate");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfCustomer = _cursor.getColumnIndexOrThrow("customer");
      final int _cursorIndexOfBenifit = _cursor.getColumnIndexOrThrow("benifit");
      final int _cursorIndexOfLoss = _cursor.getColumnIndexOrThrow("loss");
      final int _cursorIndexOfProduction = _cursor.getColumnIndexOrThrow("production");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      // The list is sized from the row count. An empty table gives an empty list, never null.
      final List<Product> _result = new ArrayList<Product>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Product _item;
        _item = new Product();
        // Each row becomes a new Product filled through setters. uid and price are read as ints,
        // and all other columns are read as strings.
        _item.setUid(_cursor.getInt(_cursorIndexOfUid));
        _item.setName(_cursor.getString(_cursorIndexOfName));
        _item.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        _item.setPrice(_cursor.getInt(_cursorIndexOfPrice));
        _item.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _item.setPackedDate(_cursor.getString(_cursorIndexOfPackedDate));
        _item.setExpireDate(_cursor.getString(_cursorIndexOfExpireDate));
        _item.setDeliveryDate(_cursor.getString(_cursorIndexOfDeliveryDate));
        _item.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _item.setCustomer(_cursor.getString(_cursorIndexOfCustomer));
        _item.setBenifit(_cursor.getString(_cursorIndexOfBenifit));
        _item.setLoss(_cursor.getString(_cursorIndexOfLoss));
        _item.setProduction(_cursor.getString(_cursorIndexOfProduction));
        _item.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _item.setManager(_cursor.getString(_cursorIndexOfManager));
        _item.setCity(_cursor.getString(_cursorIndexOfCity));
        _item.setState(_cursor.getString(_cursorIndexOfState));
        _item.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _item.setTime(_cursor.getString(_cursorIndexOfTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool; both run whether the
      // loop finished or threw.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Product findByName(final String first_name) {
    // The argument is a LIKE pattern, so % and _ act as wildcards. Without them it matches the
    // whole name, and SQLite's LIKE ignores ASCII case, so "milk" finds "Milk". LIMIT 1 returns at
    // most one row, and with no ORDER BY, which of several matching rows is returned is not fixed.
    final String _sql = "SELECT * FROM product WHERE name LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL. name LIKE NULL is never true, so no row matches and the method
    // returns null.
    if (first_name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, first_name);
    }
    // The bound argument travels in the query object, which is passed to the database as is.
    final Cursor _cursor = __db.query(_statement);
    try {
      // The column indexes are resolved by name here just as in getAll, with the same exception if
      // a column is missing.
      final int _cursorIndexOfUid = _cursor.getColumnIndexOrThrow("uid");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final int _cursorIndexOfPackedDate = _cursor.getColumnIndexOrThrow("packedDate");
      final int _cursorIndexOfExpireDate = _cursor.getColumnIndexOrThrow("expireDate");
      final int _cursorIndexOfDeliveryDate = _cursor.getColumnIndexOrThrow("deliveryDate");
      final int _cursorIndexOfOwner = _cursor.getColumnIndexOrThrow("owner");
      final int _cursorIndexOfCustomer = _cursor.getColumnIndexOrThrow("customer");
      final int _cursorIndexOfBenifit = _cursor.getColumnIndexOrThrow("benifit");
      final int _cursorIndexOfLoss = _cursor.getColumnIndexOrThrow("loss");
      final int _cursorIndexOfProduction = _cursor.getColumnIndexOrThrow("production");
      final int _cursorIndexOfEmployee = _cursor.getColumnIndexOrThrow("employee");
      final int _cursorIndexOfManager = _cursor.getColumnIndexOrThrow("manager");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
      final int _cursorIndexOfCountry = _cursor.getColumnIndexOrThrow("country");
      final int _cursorIndexOfTime = _cursor.getColumnIndexOrThrow("time");
      final Product _result;
      // moveToFirst is false when no row matched, and in that case the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new Product();
        _result.setUid(_cursor.getInt(_cursorIndexOfUid));
        _result.setName(_cursor.getString(_cursorIndexOfName));
        _result.setImageUrl(_cursor.getString(_cursorIndexOfImageUrl));
        _result.setPrice(_cursor.getInt(_cursorIndexOfPrice));
        _result.setWeight(_cursor.getString(_cursorIndexOfWeight));
        _result.setPackedDate(_cursor.getString(_cursorIndexOfPackedDate));
        _result.setExpireDate(_cursor.getString(_cursorIndexOfExpireDate));
        _result.setDeliveryDate(_cursor.getString(_cursorIndexOfDeliveryDate));
        _result.setOwner(_cursor.getString(_cursorIndexOfOwner));
        _result.setCustomer(_cursor.getString(_cursorIndexOfCustomer));
        _result.setBenifit(_cursor.getString(_cursorIndexOfBenifit));
        _result.setLoss(_cursor.getString(_cursorIndexOfLoss));
        _result.setProduction(_cursor.getString(_cursorIndexOfProduction));
        _result.setEmployee(_cursor.getString(_cursorIndexOfEmployee));
        _result.setManager(_cursor.getString(_cursorIndexOfManager));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setState(_cursor.getString(_cursorIndexOfState));
        _result.setCountry(_cursor.getString(_cursorIndexOfCountry));
        _result.setTime(_cursor.getString(_cursorIndexOfTime));
      } else {
        _result = null;
      }
      // The single Product read from the first row, or null if no row matched.
      return _result;
    } finally {
      // The cursor and the pooled query are freed here on both the found and the not-found path.
      _cursor.close();
      _statement.release();
    }
  }
}
