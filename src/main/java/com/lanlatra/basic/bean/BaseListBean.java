/*
 * Holds one page of a paged list plus the overall item total, and works out from them how many
 * pages exist and whether another page can be requested.
 */
package com.lanlatra.basic.bean;

import java.util.ArrayList;
import java.util.List;

public class BaseListBean<T> {
    public int total;
    public List<T> list;

    public int getTotal() {
        return total;
    }

    public final int getPageCount(int pageSize) {
        // Divides and rounds up, so total 21 with pageSize 10 gives 2, then 3; a pageSize of 0
        // throws ArithmeticException.
        int pageCount = total / pageSize;
        if (total % pageSize > 0) {
            pageCount++;
        }
        return pageCount;
    }

    public List<T> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    
    public boolean hasMore(int pageIndex, int pageSize) {
        return getList().size() >= pageSize && pageIndex < getPageCount(pageSize);
    }
}
