/*
 * Plain holder of invoice entry fields: cardId, encryptCode, appID, cardState and extMsg.
 */
package com.dralenex.wechat;

class WXInvoiceItem {
    String cardId;
    String encryptCode;
    String appID;
    int cardState;
    String extMsg;
}
