/*
 * Stand-in for the Microsoft JVM's security permission identifiers; reached only on that JVM.
 */
package com.ms.security;

public class PermissionID
{
    public static final PermissionID SYSTEM = new PermissionID();
}
