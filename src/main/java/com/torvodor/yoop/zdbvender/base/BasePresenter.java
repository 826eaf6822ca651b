/*
 * Empty marker interface for presenters; it declares no methods.
 */
package com.torvodor.yoop.zdbvender.base;

public interface BasePresenter {
}
