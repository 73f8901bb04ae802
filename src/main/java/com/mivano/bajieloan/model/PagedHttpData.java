/*
 * Pairs one page of data of type T with its page size and page number.
 */
package com.mivano.bajieloan.model;

public class PagedHttpData<T> {

    public T pageData;
    public int pageSize;
    public int pageNumber;

    public PagedHttpData() {
    }
}
