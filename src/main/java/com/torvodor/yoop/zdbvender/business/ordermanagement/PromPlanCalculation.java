/*
 * Declares a class with no fields, constructors or methods.
 */
package com.torvodor.yoop.zdbvender.business.ordermanagement;

public class PromPlanCalculation {
}
