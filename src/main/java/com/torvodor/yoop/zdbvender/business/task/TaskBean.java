/*
 * Serializable type with a fixed serialVersionUID and no fields of its own.
 */
package com.torvodor.yoop.zdbvender.business.task;

import java.io.Serializable;

public class TaskBean implements Serializable{
    private static final long serialVersionUID = 7620435178023928252L;
}
