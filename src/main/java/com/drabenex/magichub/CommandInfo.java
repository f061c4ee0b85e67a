package com.drabenex.magichub;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Describes a /magichub subcommand; CommandManager reads it at run time to list the subcommands
 * and to find one by its aliases.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CommandInfo {

    String description();

    /**
     * Printed after "/<label> " in the listing.
     */
    String usage();

    /**
     * Compared case-insensitively with the first argument of /magichub.
     */
    String[] aliases();
}
