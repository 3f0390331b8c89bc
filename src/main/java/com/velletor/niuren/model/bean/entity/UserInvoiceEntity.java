/*
 * Read-only invoice details: the company, the invoice number, and a contact name, mobile number
 * and mail address, all as Strings with getters only.
 */
package com.velletor.niuren.model.bean.entity;

import java.io.Serializable;

public class UserInvoiceEntity implements Serializable {

    private String contactsMail;
    private String contactsMobile;
    private String contactsName;
    private String invoiceCompany;
    private String invoiceNumber;

    public String getContactsMail() {
        return contactsMail;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getInvoiceCompany() {
        return invoiceCompany;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }
}
