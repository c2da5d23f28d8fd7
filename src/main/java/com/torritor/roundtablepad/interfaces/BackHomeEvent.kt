/*
 * Empty class with no state, so only its type tells instances apart.
 */
package com.torritor.roundtablepad.interfaces

class BackHomeEvent {
}
