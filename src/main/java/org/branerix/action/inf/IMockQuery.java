package org.branerix.action.inf;

/**
 * Contract with a single query method that returns a String.
 */
public interface IMockQuery {
    public String sayHello();
}
