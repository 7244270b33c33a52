/*
 * Holds one custom permission name as a compile-time string constant.
 */
package com.valvitec.redshop;

public final class Manifest {
  public static final class permission {
    public static final String redshop = "getui.permission.GetuiService.com.weizhi.redshop";
  }
}
