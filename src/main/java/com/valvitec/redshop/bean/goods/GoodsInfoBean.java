/*
 * Carries one product's listing data as a plain mutable bean: names, type ids with their display
 * text, prices, stock counts, shelf times, status and image lists. Every field has a matching
 * getter and setter and nothing else, so no method checks that related fields agree. Unlike
 * UserInfo and RedDetailResponse, it does not implement Serializable. It declares no constructor,
 * so the implicit no-argument one leaves the Strings and lists null and the ints 0.
 */
package com.valvitec.redshop.bean.goods;

import java.util.List;

public class GoodsInfoBean {

    private String video_file;
    private String product_id;
    private String product_name;
    private String product_title;
    /**
     * Each type id is paired with a *_cn text field. The two are set independently, so one can
     * change without the other.
     */
    private String product_type_id;
    private String product_type_cn;
    private String shop_product_type_id;
    private String shop_product_type_cn;
    private String home_sort;
    private String product_num;
    private String product_code;
    /**
     * loan_permit and send_support are ints whose value 0 is also what an unset field reads as.
     */
    private int loan_permit;
    private int send_support;
    /**
     * Prices are kept as strings, so comparing or summing them needs parsing first. Under String
     * comparison, for example, "10.00" sorts before "9.90" because '1' comes before '9'.
     */
    private String original_price;
    private String product_price;
    private String group_price;
    /**
     * up_time and down_time are unparsed strings, and no ordering is enforced between them.
     */
    private String up_time;
    private String down_time;
    /**
     * Numeric status, with status_cn as its text; neither setter updates the other.
     */
    private int status;
    private String status_cn;
    /**
     * total_num, sale_num and rest_num are strings, so no arithmetic here ties rest_num to
     * total_num minus sale_num; any such check must parse all three first.
     */
    private String total_num;
    private String sale_num;
    private String rest_num;
    private String small_img_file;
    private String big_img_file;
    /**
     * Image lists are stored by reference: the setters keep the caller's list and the getters
     * return that same list. Changes made through either side therefore show up in the other, and
     * both lists are null until set.
     */
    private List<String> show_images;
    private List<String> detail_images;

    public String getVideo_file() {
        return video_file;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getProduct_type_cn() {
        return product_type_cn;
    }

    public void setProduct_type_cn(String product_type_cn) {
        this.product_type_cn = product_type_cn;
    }

    public String getShop_product_type_id() {
        return shop_product_type_id;
    }

    public void setShop_product_type_id(String shop_product_type_id) {
        this.shop_product_type_id = shop_product_type_id;
    }

    public String getShop_product_type_cn() {
        return shop_product_type_cn;
    }

    public void setShop_product_type_cn(String shop_product_type_cn) {
        this.shop_product_type_cn = shop_product_type_cn;
    }

    public String getHome_sort() {
        return home_sort;
    }

    public void setHome_sort(String home_sort) {
        this.home_sort = home_sort;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getProduct_code() {
        return product_code;
    }

    public void setProduct_code(String product_code) {
        this.product_code = product_code;
    }

    public int getLoan_permit() {
        return loan_permit;
    }

    public void setLoan_permit(int loan_permit) {
        this.loan_permit = loan_permit;
    }

    public int getSend_support() {
        return send_support;
    }

    public void setSend_support(int send_support) {
        this.send_support = send_support;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getProduct_price() {
        return product_price;
    }

    public void setProduct_price(String product_price) {
        this.product_price = product_price;
    }

    public String getGroup_price() {
        return group_price;
    }

    public void setGroup_price(String group_price) {
        this.group_price = group_price;
    }

    public String getUp_time() {
        return up_time;
    }

    public void setUp_time(String up_time) {
        this.up_time = up_time;
    }

    public String getDown_time() {
        return down_time;
    }

    public void setDown_time(String down_time) {
        this.down_time = down_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_cn() {
        return status_cn;
    }

    public void setStatus_cn(String status_cn) {
        this.status_cn = status_cn;
    }

    public String getTotal_num() {
        return total_num;
    }

    public void setTotal_num(String total_num) {
        this.total_num = total_num;
    }

    public String getSale_num() {
        return sale_num;
    }

    public void setSale_num(String sale_num) {
        this.sale_num = sale_num;
    }

    public String getRest_num() {
        return rest_num;
    }

    public void setRest_num(String rest_num) {
        this.rest_num = rest_num;
    }

    public String getSmall_img_file() {
        return small_img_file;
    }

    public void setSmall_img_file(String small_img_file) {
        this.small_img_file = small_img_file;
    }

    public String getBig_img_file() {
        return big_img_file;
    }

    public void setBig_img_file(String big_img_file) {
        this.big_img_file = big_img_file;
    }

    public List<String> getShow_images() {
        return show_images;
    }

    /**
     * Stores the given list itself rather than a copy; passing null clears it.
     */
    public void setShow_images(List<String> show_images) {
        this.show_images = show_images;
    }

    public List<String> getDetail_images() {
        return detail_images;
    }

    public void setDetail_images(List<String> detail_images) {
        this.detail_images = detail_images;
    }
}
