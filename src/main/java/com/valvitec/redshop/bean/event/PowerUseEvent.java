/*
 * Empty class with no fields or methods, so its instances hold no data.
 */
package com.valvitec.redshop.bean.event;

public class PowerUseEvent {

}
