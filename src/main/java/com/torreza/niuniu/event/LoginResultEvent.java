/*
 * Posted through EventBus after a successful login; it has no fields, so only its type matters.
 */
package com.torreza.niuniu.event;

public class LoginResultEvent {
}
