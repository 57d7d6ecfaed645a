/*
 * Reply shape for a Migu radio column: the column name and a list of radios, each with id, name,
 * picture and song ids.
 */
package com.jaldevex.phone.client.release.model.migu;

import java.util.List;

/**
 * A Migu radio column (e.g. "场景") and its radios.
 */
public class RadioModel {

    private String columnName;
    private List<RadiosBean> radios;

    public String getColumnName() {
        return columnName;
    }

    public List<RadiosBean> getRadios() {
        return radios;
    }

    public static class RadiosBean {

        private String radioId;
        private String radioName;
        private String radioPic;
        /**
         * Holds ids only; the songs themselves are not carried in this model.
         */
        private List<String> songIds;

        public String getRadioId() {
            return radioId;
        }

        public String getRadioName() {
            return radioName;
        }

        public String getRadioPic() {
            return radioPic;
        }

        public List<String> getSongIds() {
            return songIds;
        }
    }
}
