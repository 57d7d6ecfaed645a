// Stands in for the SDK search-range request bean (sent as JSON).
package com.rich.czlylibary.bean;

public class SearchRangeNewReq {
}
