/*
 * Callback pair: CashierInputScanFilter calls sendMsg for a positive amount and clearMsg
 * otherwise.
 */
package com.valvitec.redshop.listener;

public interface Cashlistener  {
     void sendMsg();
     void clearMsg();
}
