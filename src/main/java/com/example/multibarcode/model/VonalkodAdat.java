package com.example.multibarcode.model;

/**
 * Named by ITetelService; no screen of this part uses its members.
 */
public class VonalkodAdat {
}
