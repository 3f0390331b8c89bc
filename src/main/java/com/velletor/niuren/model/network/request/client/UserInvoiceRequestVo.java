/*
 * Adds invoice details for an order to RequestVo: contact name, mobile and mail, company, number
 * and head name as strings, and invoiceType, invoiceHeadType and openInvoice as ints. Each field
 * has a plain getter and setter with no validation, and no field depends on another.
 */
package com.velletor.niuren.model.network.request.client;

import com.velletor.niuren.model.network.core.RequestVo;

public class UserInvoiceRequestVo extends RequestVo{

    private String orderId;
    private String contactsName;
    private String contactsMobile;
    private String contactsMail;
    private String invoiceCompany;
    private String invoiceNumber;
    /**
     * invoiceType and invoiceHeadType are ints that default to 0, so an instance whose setters
     * were never called reports 0, the same as one where 0 was set on purpose.
     */
    private int invoiceType;
    private int invoiceHeadType;
    private String invoiceHeadName;

    public int getInvoiceType() {
        return invoiceType;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public int getInvoiceHeadType() {
        return invoiceHeadType;
    }

    public void setInvoiceHeadType(int invoiceHeadType) {
        this.invoiceHeadType = invoiceHeadType;
    }

    public String getInvoiceHeadName() {
        return invoiceHeadName;
    }

    public void setInvoiceHeadName(String invoiceHeadName) {
        this.invoiceHeadName = invoiceHeadName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getContactsName() {
        return contactsName;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public String getContactsMobile() {
        return contactsMobile;
    }

    /**
     * openInvoice is declared mid-class but is an ordinary int field, 0 until setOpenInvoice
     * stores another value.
     */
    private int openInvoice;

    public int getOpenInvoice() {
        return openInvoice;
    }

    public void setOpenInvoice(int openInvoice) {
        this.openInvoice = openInvoice;
    }

    public void setContactsMobile(String contactsMobile) {
        this.contactsMobile = contactsMobile;
    }

    public String getContactsMail() {
        return contactsMail;
    }

    public void setContactsMail(String contactsMail) {
        this.contactsMail = contactsMail;
    }

    public String getInvoiceCompany() {
        return invoiceCompany;
    }

    public void setInvoiceCompany(String invoiceCompany) {
        this.invoiceCompany = invoiceCompany;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }
}
