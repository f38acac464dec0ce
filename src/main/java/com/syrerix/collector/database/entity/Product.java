/*
 * Plain holder whose fields map one to one onto the Product table's columns, each read and written
 * through a getter and setter pair. Field names are the column names, except imageUrl, which is
 * stored as image_url. Renaming a field therefore changes the schema and the table layout checked
 * when the database opens.
 */
package com.syrerix.collector.database.entity;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One row of the local Product table (see ProductDao_Impl for the columns it writes and reads).
 */
@Entity
public class Product {
    /**
     * With autoGenerate, inserting a uid of 0 lets SQLite assign the next key; a nonzero uid is
     * inserted as given, and a duplicate then makes the insert fail.
     */
    @PrimaryKey(autoGenerate = true)
    private int uid;
    private String name;
    /**
     * The only field whose column name differs from its Java name.
     */
    @ColumnInfo(name = "image_url")
    private String imageUrl;
    /**
     * A primitive int, so the column is NOT NULL and an unset price is stored as 0.
     */
    private int price;
    private String weight;
    /**
     * Dates and time are free text with no format checked or parsed here, so comparing or sorting
     * them in SQL follows string order.
     */
    private String packedDate;
    private String expireDate;
    private String deliveryDate;
    private String owner;
    private String customer;
    /**
     * The spelling must stay as it is, because it is also the column name in the schema.
     */
    private String benifit;
    private String loss;
    private String production;
    private String employee;
    private String manager;
    private String city;
    private String state;
    private String country;
    private String time;

    public int getUid() {
        return uid;
    }

    /**
     * Room fills the key through this setter on reads; changing it before update or delete points
     * those calls at another row.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Any string is accepted, null included, since the column has no NOT NULL constraint.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getPrice() {
        return price;
    }

    /**
     * No range check is made, so negative values are stored as given.
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getPackedDate() {
        return packedDate;
    }

    public void setPackedDate(String packedDate) {
        this.packedDate = packedDate;
    }

    public String getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(String expireDate) {
        this.expireDate = expireDate;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getBenifit() {
        return benifit;
    }

    public void setBenifit(String benifit) {
        this.benifit = benifit;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getProduction() {
        return production;
    }

    public void setProduction(String production) {
        this.production = production;
    }

    public String getEmployee() {
        return employee;
    }

    public void setEmployee(String employee) {
        this.employee = employee;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
