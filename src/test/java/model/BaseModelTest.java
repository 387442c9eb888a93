/*
 * Checks that a model's toString is its JSON, including the verified flag it never set, with keys
 * in exactly the order the expected string fixes.
 */
package model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class BaseModelTest {
    @Test
    public void toStringGivesTheModelsJson() {
        ContactInfo contact = new ContactInfo();
        contact.setType("google");
        contact.setId("42");
        contact.setEmail("a@b.c");
        assertEquals("{\"verified\":false,\"email\":\"a@b.c\",\"id\":\"42\",\"type\":\"google\"}", contact.toString());
    }
}
