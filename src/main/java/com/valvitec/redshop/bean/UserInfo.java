/*
 * Holds one user's account and shop profile as a serializable bean with a getter and setter for
 * each field and no logic of its own. Values come in either one at a time through the setters or
 * all at once through the 24-argument constructor. The no-argument constructor leaves references
 * null, the int fields 0 and login false. Timestamps, status values and every id except id are
 * kept as raw strings, with no parsing or validation.
 */
package com.valvitec.redshop.bean;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -3271897755812635433L;
    /**
     * Boxed Long, so unlike role and type it can be null when never set.
     */
    private Long id;
    private String keeper_id;
    private String mobile;
    private String nick_name;
    private String img_file;
    /**
     * Creation and last-successful-login times are plain strings; nothing here compares or formats
     * them.
     */
    private String create_time;
    private String last_login_succ_time;
    private String shop_status;
    private String token;
    private String shop_id;
    private String city_name;
    private String shop_name;
    private String contact_number;
    private String open_time;
    private String gate_img_file;
    private String head_img_file;
    private String background_img_file;
    private String trade_type_name;
    private String address;
    /**
     * Explicitly false, matching the default, and read through both isLogin and getLogin.
     */
    private boolean login = false;
    private String emp_id;
    /**
     * role and type are primitive ints, so an unset value reads as 0 and cannot be told apart from
     * an explicit 0.
     */
    private int role;
    private String open_id;
    private int type;

    public UserInfo() {
    }

    /**
     * Assigns each argument to the field of the same name in declaration order. Most parameters
     * are Strings, so swapping two of them still compiles and silently stores values in the wrong
     * fields.
     */
    public UserInfo(Long id, String keeper_id, String mobile, String nick_name, String img_file, String create_time, String last_login_succ_time, String shop_status, String token, String shop_id, String city_name, String shop_name, String contact_number, String open_time, String gate_img_file, String head_img_file, String background_img_file, String trade_type_name, String address, boolean login, String emp_id, int role, String open_id, int type) {
        this.id = id;
        this.keeper_id = keeper_id;
        this.mobile = mobile;
        this.nick_name = nick_name;
        this.img_file = img_file;
        this.create_time = create_time;
        this.last_login_succ_time = last_login_succ_time;
        this.shop_status = shop_status;
        this.token = token;
        this.shop_id = shop_id;
        this.city_name = city_name;
        this.shop_name = shop_name;
        this.contact_number = contact_number;
        this.open_time = open_time;
        this.gate_img_file = gate_img_file;
        this.head_img_file = head_img_file;
        this.background_img_file = background_img_file;
        this.trade_type_name = trade_type_name;
        this.address = address;
        this.login = login;
        this.emp_id = emp_id;
        this.role = role;
        this.open_id = open_id;
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Boolean-style accessor for login; it returns the same field as getLogin.
     */
    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    /**
     * Accessor names keep the underscores of the field names, so renaming a field means renaming
     * its getter and setter to match.
     */
    public String getKeeper_id() {
        return keeper_id;
    }

    public void setKeeper_id(String keeper_id) {
        this.keeper_id = keeper_id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getImg_file() {
        return img_file;
    }

    public void setImg_file(String img_file) {
        this.img_file = img_file;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLast_login_succ_time() {
        return last_login_succ_time;
    }

    public void setLast_login_succ_time(String last_login_succ_time) {
        this.last_login_succ_time = last_login_succ_time;
    }

    public String getShop_status() {
        return shop_status;
    }

    public void setShop_status(String shop_status) {
        this.shop_status = shop_status;
    }

    /**
     * Returns the token exactly as stored. This bean neither checks nor clears it, and as a
     * non-transient field it is written out whenever the object is serialized.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getContact_number() {
        return contact_number;
    }

    public void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getGate_img_file() {
        return gate_img_file;
    }

    public void setGate_img_file(String gate_img_file) {
        this.gate_img_file = gate_img_file;
    }

    public String getHead_img_file() {
        return head_img_file;
    }

    public void setHead_img_file(String head_img_file) {
        this.head_img_file = head_img_file;
    }

    public String getBackground_img_file() {
        return background_img_file;
    }

    public void setBackground_img_file(String background_img_file) {
        this.background_img_file = background_img_file;
    }

    public String getTrade_type_name() {
        return trade_type_name;
    }

    public void setTrade_type_name(String trade_type_name) {
        this.trade_type_name = trade_type_name;
    }

    public Long getId() {
        return id;
    }

    /**
     * Accepts null, which getId then returns unchanged.
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Second getter for login that returns the same value as isLogin; setLogin is the only way to
     * change it after construction.
     */
    public boolean getLogin() {
        return login;
    }

	public String getEmp_id() {
		return emp_id;
	}

	public void setEmp_id(String emp_id) {
		this.emp_id = emp_id;
	}

	public int getRole() {
		return role;
	}

	public void setRole(int role) {
		this.role = role;
	}

	public String getOpen_id() {
		return open_id;
	}

	public void setOpen_id(String open_id) {
		this.open_id = open_id;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

}
