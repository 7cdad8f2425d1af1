/*
 * Stand-in for the Microsoft JVM's security policy engine; reached only on that JVM. Other JVMs
 * have no such permission model, so asserting a permission does nothing.
 */
package com.ms.security;

public class PolicyEngine
{
    public static void assertPermission(PermissionID id)
    {
    }
}
