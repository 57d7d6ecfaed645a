// Stands in for the SDK reply bean of the same name (only its resCode is read).
package com.rich.czlylibary.bean;

public class QnxCutstomSheetResult extends Result {
}
