// Stands in for the SDK bean of one of the user's custom sheets.
package com.rich.czlylibary.bean;

public class SheetInfo {
    private String sheetId;
    private String sheetName;

    public String getSheetId() {
        return sheetId;
    }

    public void setSheetId(String sheetId) {
        this.sheetId = sheetId;
    }

    public String getSheetName() {
        return sheetName;
    }

    public void setSheetName(String sheetName) {
        this.sheetName = sheetName;
    }
}
