// Stands in for the SDK reply listing the user's custom sheets.
package com.rich.czlylibary.bean;

import java.util.List;

public class SheetList extends Result {
    private List<SheetInfo> sheetInfos;

    public List<SheetInfo> getSheetInfos() {
        return sheetInfos;
    }
}
