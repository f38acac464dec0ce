/*
 * Plain holder of eight public String fields, with no methods or Gson annotations; callers set and
 * read the fields directly.
 */
package com.syrerix.collector.Activity.SelfCollector;

public class ProductItem {

    public String sp_product;
    public String sp_brand;
    public String sp_category;
    public String ed_brand;
    public String sp_category_id;
    public String sp_brand_id;
    public String ed_brand_id;
    public String ed_qty;

}
