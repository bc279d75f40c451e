package com.prinedex.indoornow.proximity.service.db;

/** A partner company whose coupons the service hands out. */
public class CompanyInfo {
    private final int companyCode;
    private final String name;

    public CompanyInfo(int companyCode, String name) {
        this.companyCode = companyCode;
        this.name = name;
    }

    public int getCompanyCode() { return companyCode; }
    public String getName() { return name; }
}
