/*
 * Has no fields, so an instance carries nothing beyond its type.
 */
package com.torreza.niuniu.event;

public class ChangeAvatarEvent {
}
